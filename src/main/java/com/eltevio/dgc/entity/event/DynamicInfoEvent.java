package com.eltevio.dgc.entity.event;

/**
 * Posted when the reply or praise counts of the messages header may have changed.
 */
public class DynamicInfoEvent {
}
