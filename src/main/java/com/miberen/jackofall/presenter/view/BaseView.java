/*
 * Empty marker interface that each view interface here extends, so attachView can accept any of
 * them.
 */
package com.miberen.jackofall.presenter.view;

public interface BaseView {
}
