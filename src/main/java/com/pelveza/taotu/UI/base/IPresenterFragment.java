/*
 * Empty generic base fragment that binds a presenter whose view is a BaseView and adds nothing to
 * AbstractFragment.
 */
package com.pelveza.taotu.UI.base;

import com.fennotix.framework.mvp.BasePresenter;
import com.fennotix.framework.mvp.BaseView;
import com.fennotix.framework.mvp.fragment.AbstractFragment;

public abstract class IPresenterFragment<P extends BasePresenter<? extends BaseView>> extends AbstractFragment<P> {
}
