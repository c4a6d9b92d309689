/*
 * Declares an empty model type with no fields or behavior.
 */
package com.quamelix.wala.Models;

public class Partner {
}
