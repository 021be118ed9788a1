package com.eltevio.dgc.entity.api;

/**
 * Acts reply that holds only ret and msg from ResultApi.
 */
public class GetActsApi extends ResultApi {
}
