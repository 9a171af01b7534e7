/*
 * Holds a system version string and named database connection profiles, built through Lombok's
 * builder.
 */
package com.dralevel.proxy.service.dto;

import com.dralevel.proxy.impl.acs.service.dto.DbConnection;
import lombok.Builder;
import lombok.Data;

import java.util.Map;

@Builder
@Data
public class SystemConfig {

    private String systemVersion;
    private Map<String, DbConnection> dbProfiles;
}
