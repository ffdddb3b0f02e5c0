package com.ixmenex.common.app;

import com.ixmenex.common.form.DefaultFormListener;
import com.ixmenex.common.project.ProjectManager;

/**
 * A form whose behaviour the project can change through a listener registered with
 * ProjectManagerBuilder.addDefaultFormListener.
 */
public interface DefaultForm<L extends DefaultFormListener> {
	L getDefaultInstatnt();

	Class<L> getDefaultFormListenerClass();

	/**
	 * The project's listener of this form's listener class, or the form's own default.
	 */
	default L onDefault() {
		L listener = ProjectManager.defaultFormListener(getDefaultFormListenerClass());
		return listener != null ? listener : getDefaultInstatnt();
	}
}
