/*
 * Empty BaseModule subclass with no fields, so it is serializable but carries no data.
 */
package com.miberen.jackofall.module;

public class WechatBean extends BaseModule{

}
