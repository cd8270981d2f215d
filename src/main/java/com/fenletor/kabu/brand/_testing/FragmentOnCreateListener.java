/*
 * Callback whose onCreateCompletion does nothing unless a subclass overrides it.
 */
package com.fenletor.kabu.brand._testing;

public class FragmentOnCreateListener {

    public void onCreateCompletion(){}

}
