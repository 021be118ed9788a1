package com.eltevio.dgc.entity.api;

/**
 * App settings reply with nothing beyond the common flag and message.
 */
public class GetAppSettingsApi extends ResultApi {
}
