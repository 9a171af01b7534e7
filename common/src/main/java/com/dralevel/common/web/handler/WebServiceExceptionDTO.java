package com.dralevel.common.web.handler;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Body of an error answer of the REST API: HTTP status, messages in the language of the request and their keys
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class WebServiceExceptionDTO {
    /**
     * The no-args constructor and setters let Jackson build this when reading an error body back.
     */
    private int status;
    private List<String> messages;
    private List<String> keys;
}
