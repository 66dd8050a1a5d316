package com.solsalor.shared.flow.layout;

/**
 * Stage after a container is added: give the last slot its content, or go on adding.
 */
public interface ContainerAddedStep {
    ContainerBuilder setContent(Integer contentId);

    ContainerBuilder asBuilder();
}
