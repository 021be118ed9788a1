package com.eltevio.dgc.entity.api;

public class NativePinDaoListApi extends ResultApi {
}
