package com.eltevio.dgc.entity.api;

import java.util.List;

public class PostsCollectionApi extends ResultApi {
    private List<PostsSimpleInfo> list;

    public List<PostsSimpleInfo> getList() {
        return list;
    }
}
