/*
 * A handler reports with supports whether a changed record suits it, and handles it in process.
 */
package com.dralevel.proxy.impl.acs.cdc.processors;

import com.dralevel.proxy.impl.acs.cdc.ChangedRecord;

public interface ChangedRecordProcessor {
    void process(ChangedRecord cr) ;
    boolean supports(ChangedRecord cr) ;
}
