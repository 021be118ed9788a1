package com.eltevio.dgc.fragment;

/**
 * The reply or praise messages of the user.
 */
public class DynamicMessageFragment extends MessageFragment {
}
