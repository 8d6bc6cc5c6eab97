package io.gallero.chequescanner.model

/** The fields of a cheque's MICR line. */
enum class ChequeFieldType { AccountNumber, RoutingNumber, ChequeNumber, Undefined }
