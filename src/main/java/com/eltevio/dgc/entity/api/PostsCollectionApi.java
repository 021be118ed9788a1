package com.eltevio.dgc.entity.api;

import com.eltevio.dgc.entity.ActFlag;

import java.util.List;
import java.util.Map;

public class PostsCollectionApi extends ResultApi {
    /**
     * Posts in display order; a post's flag is found in flags by its post_id.
     */
    private List<PostsSimpleInfo> list;
    /**
     * With need_flag: what the user did to the listed posts, by post id.
     */
    private Map<String, ActFlag> flags;

    public List<PostsSimpleInfo> getList() {
        return list;
    }

    public Map<String, ActFlag> getFlags() {
        return flags;
    }
}
