/*
 * Empty class with no fields, and unlike the module classes around it, it does not extend
 * BaseModule.
 */
package com.miberen.jackofall.module;

public class SmsCodeBean {
}
