/*
 * String constants naming three success outcomes: apply, publish distance and publish states.
 */
package com.pelveza.taotu.UI.tour;

public interface ISuccessType {
    String APPLY = "apply_success";
    String PUBLISH_DISTANCE = "publish_success";
    String PUBLISH_STATES = "publish_states_success";
}
