package com.solsalor.client.network;

import com.solsalor.shared.ServiceRegistry;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public class PostRequest extends AbstractRequest {

    public PostRequest(List someActions, ServerConfig someConfig, ServiceRegistry someClientIdentity) {
        super(someActions, someConfig, someClientIdentity);
    }

    @Override
    public void configure() throws IOException {
        // Serialized before any header is set so Content-Length can carry the exact byte count.
        final byte[] binaryRequest = writer.serialize(actions);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setDoInput(true);
        connection.setRequestProperty("Content-Type", "application/octet-stream");
        connection.setRequestProperty("Content-Length", String.valueOf(binaryRequest.length));
        connection.setRequestProperty("Connection", "close");

        // Opening the output stream connects; every request property must be set before this line.
        final OutputStream os = connection.getOutputStream();
        os.write(binaryRequest);
        os.flush();
    }

    @Override
    public String getUrl() {
        return config.getServerUrl();
    }

}
