/*
 * Part of the stand-in for the app's member/CMS, ticket and menu REST services, which can't be
 * had here.
 */
package standin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a handler method of an action set registered with StandInServer. The value is the action
 * name of an AppsService.ashx request (e.g. "GetShopList"), or for any other endpoint its path
 * without the leading slash (e.g. "regDevice.ashx", "api/ordering/GetMenu").
 *
 * The method is public, takes one StandInRequest and returns the JSON element sent back with
 * HTTP 200.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Action {
    String value();
}
