/*
 * Empty Serializable parent, so each data class that extends it is marked serializable.
 */
package com.miberen.jackofall.module;

import java.io.Serializable;

public class BaseModule implements Serializable {
}
