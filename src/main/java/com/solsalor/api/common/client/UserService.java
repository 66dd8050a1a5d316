package com.solsalor.api.common.client;

import com.solsalor.spi.common.shared.domain.NetworkOperatorId;

/**
 * Service used to retrieve information about the user like id,
 * language, operator.
 */
public interface UserService {

    String getUserId();

    String getLanguageCode();

    /**
     * The operator comes back as a NetworkOperatorId, unlike the two String values.
     */
    NetworkOperatorId getOperatorId();
}
