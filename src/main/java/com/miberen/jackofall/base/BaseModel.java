/*
 * Empty base type that makes every subclass Serializable.
 */
package com.miberen.jackofall.base;

import java.io.Serializable;

public class BaseModel implements Serializable {
}
