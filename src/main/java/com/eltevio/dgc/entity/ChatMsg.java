package com.eltevio.dgc.entity;

import com.eltevio.dgc.entity.api.ResultApi;

public class ChatMsg extends ResultApi {
}
