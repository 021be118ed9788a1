package com.eltevio.dgc.entity.api;

/**
 * Currency reply carrying only the shared ret and msg fields.
 */
public class GetCurrencyInfoApi extends ResultApi {
}
