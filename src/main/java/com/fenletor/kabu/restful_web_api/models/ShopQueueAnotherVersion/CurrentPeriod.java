package com.fenletor.kabu.restful_web_api.models.ShopQueueAnotherVersion;

/**
 * The shop's current opening period. Callers only test whether the "CurrentPeriod" object is
 * present (a shop counts as open while it is), so no field of it is read. The ShopQueueOutside
 * and booking_history_folder models import this class.
 */
public class CurrentPeriod {
}
