/*
 * Section main reply with only the shared ret and msg fields.
 */
package com.eltevio.dgc.entity.api;

public class SectionMainApi extends ResultApi {
}
