package io.gallero.sdk.exceptions.rtuui.workflow

/**
 * A workflow step has no scanner: neither the SDK's nor a custom one registered for its type.
 */
class WorkflowsConfigurationException(message: String) : RuntimeException(message)
