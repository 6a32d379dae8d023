/*
 * A hook that may swap a Request before it is used; EMPTY returns the request unchanged.
 */
package com.fennotix.graffiti;

public interface RequestTransformer {

    RequestTransformer EMPTY = new RequestTransformer() {
        @Override
        public Request transformRequest(Request request) {
            return request;
        }
    };

    Request transformRequest(Request request);
}
