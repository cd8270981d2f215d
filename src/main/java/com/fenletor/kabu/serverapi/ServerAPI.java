/*
 * Declares an empty public class with no fields and no methods beyond the implicit default
 * constructor.
 */
package com.fenletor.kabu.serverapi;

public class ServerAPI {

}
