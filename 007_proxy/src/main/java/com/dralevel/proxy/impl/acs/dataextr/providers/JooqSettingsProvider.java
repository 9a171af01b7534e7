/*
 * Supplies a list of functions that each map a jOOQ result query to another; every provider here
 * receives one.
 */
package com.dralevel.proxy.impl.acs.dataextr.providers;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jooq.Record;
import org.jooq.ResultQuery;

@FunctionalInterface
public interface JooqSettingsProvider extends Supplier<List<Function<ResultQuery<Record>, ResultQuery<Record>>>> {
}
