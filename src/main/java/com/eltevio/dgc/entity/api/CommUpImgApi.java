package com.eltevio.dgc.entity.api;

public class CommUpImgApi extends ResultApi {
}
