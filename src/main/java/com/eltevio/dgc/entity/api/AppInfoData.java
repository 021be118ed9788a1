/*
 * Reply that adds nothing beyond the inherited ret and msg fields.
 */
package com.eltevio.dgc.entity.api;

public class AppInfoData extends ResultApi {
}
