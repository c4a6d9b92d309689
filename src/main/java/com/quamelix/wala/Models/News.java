package com.quamelix.wala.Models;

/**
 * A news item of the news reply.
 */
public class News extends TextItem {
}
