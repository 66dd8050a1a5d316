package com.solsalor.client.spi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.telephony.TelephonyManager;

import com.solsalor.client.context.ClientContextImpl;
import com.solsalor.client.network.crypto.SaltProvider;
import com.solsalor.example.SdkSingletons;
import com.solsalor.shared.c.a.PasswordCipher;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** SPI loading as a host without the encrypted table gets it: the hard-coded providers only. */
@RunWith(RobolectricTestRunner.class)
public class ServiceLoaderTest {

    private final ServiceRegistry loader = new FallbackServiceLoader(new DefaultServiceLoader(),
            new MappedServiceLoader(new DecryptingServiceProviderMap(new GeneratedServiceProviderMap(), "com.example.host",
                    new PasswordCipher(SaltProvider.getSalt(RuntimeEnvironment.getApplication()))),
                    new SpiFactoryRegistry(), type -> null));

    @Test
    public void findsTheHardCodedProviders() {
        Map config = loader.getConfig();
        assertEquals(new HashSet<>(Arrays.asList("operator", "promotion")), config.get("billing"));
        assertEquals(new HashSet<>(Arrays.asList("flexion", "flurry")), config.get("analytics"));
    }

    @Test
    public void reportsAMissingProvider() {
        assertThrows(ServiceLoaderException.class, () -> loader.getService("billing", "nobody"));
    }

    /** The plug-ins' user service: no operator without a SIM, and a two-digit MNC is read whole. */
    @Test
    public void operatorIdWithoutASimAndWithATwoDigitMnc() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertNull(new UserServiceLocator((ClientContextImpl) ClientContextImpl.getOrCreate(app)).provideUserService().getOperatorId());
        SdkSingletons.clear();
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimOperator("23415");
        assertNotNull(new UserServiceLocator((ClientContextImpl) ClientContextImpl.getOrCreate(app)).provideUserService().getOperatorId());
        SdkSingletons.clear();
    }
}
