/*
 * Supplies one DefaultUserService per locator, built on first request from the client context's
 * shared config, second shared store and device info.
 */
package com.solsalor.client.spi;

import com.solsalor.api.common.client.UserService;
import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.util.di.Provider;
import com.solsalor.util.di.ServiceLocator;

public class UserServiceLocator implements ServiceLocator {

    private final ClientContextImpl component;
    private UserService userService;

    public UserServiceLocator(ClientContextImpl component) {
        this.component = component;
    }

    @Provider
    public synchronized UserService provideUserService() {
        if (userService == null) {
            userService = new DefaultUserService(component.getSharedConfig(), component.getSharedStore2(), component.getDeviceInfo());
        }
        return userService;
    }

}
