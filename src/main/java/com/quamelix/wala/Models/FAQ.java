package com.quamelix.wala.Models;

/**
 * A question of the FAQ reply and its answer.
 */
public class FAQ extends TextItem {
}
