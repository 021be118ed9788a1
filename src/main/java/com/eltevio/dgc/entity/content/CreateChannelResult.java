package com.eltevio.dgc.entity.content;

/**
 * Channel creation reply carrying only the shared ret and msg.
 */
public class CreateChannelResult extends NetRequestResult {
}
