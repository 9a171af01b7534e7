/*
 * One requested lookup: the name of the id field and the id to resolve.
 */
package com.dralevel.proxy.impl.acs.service.saturation;

record InfoRequest(String fieldName, Integer id) {
}
