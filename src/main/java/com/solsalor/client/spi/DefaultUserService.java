package com.solsalor.client.spi;

import com.solsalor.api.common.client.UserService;
import com.solsalor.client.context.ClientInfo;
import com.solsalor.shared.RecordKeys;
import com.solsalor.shared.c.ContextSource;
import com.solsalor.shared.c.RecordStore;
import com.solsalor.shared.c.b.StringValue;
import com.solsalor.spi.common.shared.domain.NetworkOperatorId;

/**
 * Exposes user-facing values drawn from settings, the operator provider and the record store.
 */
class DefaultUserService implements UserService {

    private final RecordStore serviceLoader;

    private final ContextSource settings;

    private final ClientInfo operatorProvider;

    DefaultUserService(RecordStore serviceLoader, ContextSource settings, ClientInfo operatorProvider) {
        this.serviceLoader = serviceLoader;
        this.settings = settings;
        this.operatorProvider = operatorProvider;
    }

    @Override
    public String getLanguageCode() {
        return settings.getLanguage();
    }

    @Override
    public NetworkOperatorId getOperatorId() {
        // The first three characters are the MCC, the rest the two- or three-digit MNC
        String adapterId = operatorProvider.getAppId();
        if (adapterId == null || adapterId.length() < 3) {
            return null;
        }
        // For example, "310260" gives MCC "310" and MNC "260", and "23415" gives "234" and "15".
        // Without a SIM the id is empty, and there is no operator.
        String mcc = adapterId.substring(0, 3);
        String mnc = adapterId.substring(3);
        return new NetworkOperatorId(mcc, mnc);
    }

    @Override
    public String getUserId() {
        // When no user id is recorded, the result comes from StringValue.EMPTY.
        return serviceLoader.getStringValue(RecordKeys.USER_ID, StringValue.EMPTY).getValue();
    }

}
