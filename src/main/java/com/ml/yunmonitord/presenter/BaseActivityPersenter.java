/*
 * Base type for activity presenters; it adds nothing to BasePresenter.
 */
package com.ml.yunmonitord.presenter;

public abstract class BaseActivityPersenter extends BasePresenter {
}
