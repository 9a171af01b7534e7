/*
 * Carries a create body and a flag that chooses generating the value over using a supplied one.
 */
package com.dralevel.proxy.web.controller.accessidentifier;

record CreateAccessIdentifierRequest(boolean autogenerate, CreateAccessIdentifierRequestBody body) {
}
