package com.eltevio.dgc.entity.event;

/**
 * Posted when the signed-in user's details (e.g. the avatar) have changed.
 */
public class LoginStatusEvent {
}
