/*
 * Rates reply that adds nothing to NetRequestResult's flag and message.
 */
package com.eltevio.dgc.entity.content;

public class ChannelRatesInfo extends NetRequestResult {
}
