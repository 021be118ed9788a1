package com.eltevio.dgc.entity;

import com.eltevio.dgc.entity.api.ResultApi;

/**
 * Reply that adds no fields to the common flag and message.
 */
public class TrendsInfo extends ResultApi {
}
