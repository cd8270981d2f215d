/*
 * Callback the cancel dialog invokes on its target after removing cart lines.
 */
package com.fenletor.kabu.preorder.modifiers;

public interface CancelContact {

    public void dataUpdate();
}
