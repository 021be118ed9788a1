package com.eltevio.dgc.entity.api;

public class CloudPinDaoApi extends ResultApi {
}
