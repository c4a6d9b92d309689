package com.quamelix.wala.Models;

/**
 * A health tip of the tips reply.
 */
public class Tips extends TextItem {
}
