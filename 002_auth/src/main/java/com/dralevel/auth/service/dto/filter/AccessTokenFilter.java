package com.dralevel.auth.service.dto.filter;

import com.dralevel.common.enums.AccessTokenState;
import com.dralevel.common.enums.AccessTokenType;

import java.util.Collection;

import lombok.Builder;
import lombok.Getter;
import lombok.ToString;

import org.springframework.data.domain.Pageable;

/**
 * Selection of access tokens: every criterion that is set must match (none set selects all tokens).
 */
@Getter
@Builder
@ToString
public class AccessTokenFilter {

    /**
     * Built only through the builder. Criteria left out stay null, which counts as "not set".
     */
    private final AccessTokenType type;

    private final AccessTokenState state;

    private final Collection<String> owners;

    private final Pageable pageable;
}
