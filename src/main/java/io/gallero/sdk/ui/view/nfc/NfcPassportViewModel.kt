/*
 * Runs a two-stage passport read. MRZ recognition results from the shared scanning session supply
 * the document code, birth date and expiry date, which become the NFC access key. A tapped tag is
 * then read with that key on a background dispatcher. The step state flow decides which stage
 * accepts input: MRZ results are taken only in MRZ, and tags only in NFC_READY or ERROR, while
 * back and retry move the step backwards. Read data is mapped into a DG1/DG2 scanning result and
 * sent as a navigation event, optionally after saving the face image. Failures are logged and
 * turned into a license navigation, AUTH_ERROR or ERROR.
 */
package io.gallero.sdk.ui.view.nfc

import android.net.Uri
import android.nfc.Tag
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.gallero.mrzscanner.model.MRZFieldName
import io.gallero.mrzscanner.model.MRZRecognitionResult
import io.gallero.nfcscanner.passport.NFCDatagroupDG1FieldName
import io.gallero.nfcscanner.passport.NFCDatagroupDG2FieldName
import io.gallero.nfcscanner.passport.PassportNfcData
import io.gallero.nfcscanner.passport.PassportNfcLoadErrorType
import io.gallero.sdk.nfcscanner.passport.PassportNfcKey
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.mrz.MrzScanningSession
import io.gallero.sdk.ui.view.nfc.INfcPassportView.NfcScanStep.AUTH_ERROR
import io.gallero.sdk.ui.view.nfc.INfcPassportView.NfcScanStep.ERROR
import io.gallero.sdk.ui.view.nfc.INfcPassportView.NfcScanStep.LOADING_DATA
import io.gallero.sdk.ui.view.nfc.INfcPassportView.NfcScanStep.MRZ
import io.gallero.sdk.ui.view.nfc.INfcPassportView.NfcScanStep.NFC_READY
import io.gallero.sdk.ui.view.nfc.entity.Dg1ScanningResult
import io.gallero.sdk.ui.view.nfc.entity.Dg2ScanningResult
import io.gallero.sdk.ui.view.nfc.entity.NfcPassportScanningResult
import io.gallero.sdk.ui.view.nfc.interactor.CheckNfcStateUseCase
import io.gallero.sdk.ui.view.nfc.interactor.NfcPassportException
import io.gallero.sdk.ui.view.nfc.interactor.NfcState
import io.gallero.sdk.ui.view.nfc.interactor.ProcessNfcTagUseCase
import io.gallero.sdk.ui.view.nfc.interactor.SaveNfcPassportImageUseCase
import io.gallero.sdk.util.log.LoggerProvider
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class NfcPassportViewModel(
    private val checkNfcStateUseCase: CheckNfcStateUseCase,
    private val processNfcTagUseCase: ProcessNfcTagUseCase,
    private val saveNfcPassportImageUseCase: SaveNfcPassportImageUseCase,
    private val passportPhotoSaveCallback: PassportPhotoSaveCallback?,
    private val mrzScanningSession: MrzScanningSession,
    private val dispatchersProvider: IDispatchersProvider
) : ViewModel(), INfcPassportView.ViewModel, Router by RouterImpl() {

    /**
     * Starts with an empty document code and the current time for both dates. processMrzResult
     * replaces it once an MRZ with all three fields parses.
     */
    override val nfcKey: MutableStateFlow<PassportNfcKey?> = MutableStateFlow(PassportNfcKey("", Date(), Date()))
    override val nfcState: MutableStateFlow<NfcState> = MutableStateFlow(NfcState.UNKNOWN)
    override val step: MutableStateFlow<INfcPassportView.NfcScanStep> = MutableStateFlow(INfcPassportView.NfcScanStep.MRZ)
    /**
     * Read only when passport data arrives, so it has to be set before the tag is read to affect
     * that read.
     */
    private var savePhotoImageAllowed = false
    /**
     * A two-digit year such as "05.03.91" is resolved by SimpleDateFormat into the window from 80
     * years before to 20 years after this instance was created.
     */
    private val inputDateFormat = SimpleDateFormat("dd.MM.yy", Locale.GERMAN)

    init {
        // Collected for the lifetime of viewModelScope, so MRZ results keep arriving after the
        // step moves on and must be filtered by step.
        mrzScanningSession.observeMrzScanningResults().onEach { processMrzResult(it) }.launchIn(viewModelScope)
        updateNfcState()
    }

    private fun processMrzResult(result: MRZRecognitionResult) {
        viewModelScope.launch {
            // Results that arrive after the step has left MRZ are dropped, so later frames cannot
            // replace a key that is already in use.
            if (step.value == INfcPassportView.NfcScanStep.MRZ) {
                val documentCode = result.fields.firstOrNull { it.name == MRZFieldName.DocumentCode }?.value
                val dateOfBirth = result.fields.firstOrNull { it.name == MRZFieldName.DateOfBirth }?.value
                val dateOfExpiry = result.fields.firstOrNull { it.name == MRZFieldName.DateOfExpiry }?.value
                // If any of the three fields is missing, this result is skipped and the next
                // recognition result is waited for.
                if (documentCode != null && dateOfBirth != null && dateOfExpiry != null) {
                    try {
                        // The format is lenient by default, so an out-of-range day such as 32
                        // rolls into the next month. Only text that does not match the pattern
                        // throws ParseException.
                        val birthDate = inputDateFormat.parse(dateOfBirth)
                        val expiryDate = inputDateFormat.parse(dateOfExpiry)
                        val nfcKey = PassportNfcKey(documentCode, birthDate, expiryDate)
                        // The step changes before the key is published and navigation happens, so
                        // a second MRZ result handled after this point fails the MRZ check above.
                        step.value = INfcPassportView.NfcScanStep.NFC_READY
                        this@NfcPassportViewModel.nfcKey.value = nfcKey
                        navigate(NfcNavigationEvent.MrzProcessed(result))
                    } catch (e: ParseException) {
                        // Unparsable dates keep the MRZ step active
                    }
                }
            }
        }
    }

    /**
     * AUTH_ERROR and MRZ lead back to MRZ so that a new key is read. Every other step, including
     * ERROR and LOADING_DATA, goes to NFC_READY and keeps the current key.
     */
    override fun retryClicked() {
        step.value = when (step.value) {
            AUTH_ERROR, MRZ -> MRZ
            else -> NFC_READY
        }
        // Each call starts another collector in viewModelScope alongside any started earlier, and
        // each of them writes to nfcState.
        updateNfcState()
    }

    private fun updateNfcState() {
        checkNfcStateUseCase.checkNfcState().onEach { nfcState.value = it }.launchIn(viewModelScope)
    }

    /**
     * Always returns true. From any step other than MRZ it only returns to MRZ and leaves nfcKey
     * as it is. From MRZ it emits Cancel.
     */
    override fun backPressed(): Boolean {
        return if (step.value != MRZ) {
            step.value = MRZ
            true
        } else {
            viewModelScope.launch {
                navigate(CommonNavigationEvent.Cancel)
            }
            true
        }
    }

    fun processNfcTag(tag: Tag) {
        val nfcKey = nfcKey.value
        // LOADING_DATA is excluded so a second tap cannot start a parallel read. ERROR is included
        // so a tag can be tapped again without pressing retry. AUTH_ERROR is excluded until retry
        // goes back through MRZ.
        if ((step.value == NFC_READY || step.value == ERROR) && nfcKey != null) {
            step.value = LOADING_DATA
            // flowOn moves only the extraction upstream to the background dispatcher. catch
            // handles upstream failures, and onEach runs in viewModelScope's context.
            processNfcTagUseCase.extract(tag, nfcKey)
                .flowOn(dispatchersProvider.background)
                .catch { processNfcError(it) }
                .onEach {
                    processPassportNfcData(it)
                }
                .launchIn(viewModelScope)
        }
    }

    private fun processPassportNfcData(passportNfcData: PassportNfcData) {

        val dg2Image = passportNfcData.dg2Image
        // The callback receives the image, or null, on every successful read, whether or not
        // saving is allowed.
        passportPhotoSaveCallback?.onImageRetrieved(dg2Image)

        // Saving needs both an image and permission. Otherwise the result is navigated at once
        // with a null Uri.
        if (dg2Image != null && savePhotoImageAllowed) {
            saveNfcPassportImageUseCase.saveNfcPassportImage(dg2Image)
                .flowOn(dispatchersProvider.background)
                .catch { processNfcError(it) }
                .onEach {
                    // One navigation is sent for each Uri the save flow emits.
                    navigate(NfcNavigationEvent.NfcScanned(mapResult(passportNfcData, it)))
                }
                .launchIn(viewModelScope)
        } else {
            viewModelScope.launch { navigate(NfcNavigationEvent.NfcScanned(mapResult(passportNfcData, null))) }
        }
    }

    private fun mapResult(passportNfcData: PassportNfcData, uri: Uri?): NfcPassportScanningResult {
        val dg1FieldDocumentType = getDg1Item(passportNfcData, NFCDatagroupDG1FieldName.DocumentType)
        val dg1FieldIssuingStateOrOrganization = getDg1Item(passportNfcData, NFCDatagroupDG1FieldName.IssuingStateOrOrganization)
        val dg1FieldDocumentNumber = getDg1Item(passportNfcData, NFCDatagroupDG1FieldName.DocumentNumber)
        // "7" becomes 7 and an empty value becomes null. Non-numeric text makes toInt throw
        // NumberFormatException.
        val dg1FieldCheckDigitDocNumber = getDg1Item(passportNfcData, NFCDatagroupDG1FieldName.CheckDigitDocNumber)?.let { if (it.isNotEmpty()) it.toInt() else null }
        val dg1FieldOptionalData = getDg1Item(passportNfcData, NFCDatagroupDG1FieldName.OptionalData)
        val dg1FieldOptionalData2 = getDg1Item(passportNfcData, NFCDatagroupDG1FieldName.OptionalData2)
        val dg1FieldDateOfBirth6Digit = getDg1Item(passportNfcData, NFCDatagroupDG1FieldName.DateOfBirth6Digit)
        // The date-of-birth and expiry check digits stay as strings, unlike the document-number
        // and composite check digits.
        val dg1FieldCheckDigitDateOfBirth = getDg1Item(passportNfcData, NFCDatagroupDG1FieldName.CheckDigitDateOfBirth)
        val dg1FieldSex = getDg1Item(passportNfcData, NFCDatagroupDG1FieldName.Sex)
        val dg1FieldDateOfExpiry = getDg1Item(passportNfcData, NFCDatagroupDG1FieldName.DateOfExpiry)
        val dg1FieldCheckDigitExpiryDate = getDg1Item(passportNfcData, NFCDatagroupDG1FieldName.CheckDigitExpiryDate)
        val dg1FieldNationality = getDg1Item(passportNfcData, NFCDatagroupDG1FieldName.Nationality)
        val dg1FieldCheckDigitComposite = getDg1Item(passportNfcData, NFCDatagroupDG1FieldName.CheckDigitComposite)?.let { if (it.isNotEmpty()) it.toInt() else null }
        val dg1FieldNameOfDocumentHolder = getDg1Item(passportNfcData, NFCDatagroupDG1FieldName.NameOfDocumentHolder)
        // toIntOrNull turns non-numeric text into null instead of throwing.
        val dg1FieldCheckDigitOptionalData = getDg1Item(passportNfcData, NFCDatagroupDG1FieldName.CheckDigitOptionalData)?.let { if (it.isNotEmpty()) it.toIntOrNull() else null }


        val dg1ScanningResult = Dg1ScanningResult(
            documentType = dg1FieldDocumentType,
            issuingStateOrOrganization = dg1FieldIssuingStateOrOrganization,
            documentNumber = dg1FieldDocumentNumber,
            checkDigitDocNumber = dg1FieldCheckDigitDocNumber,
            optionalData = dg1FieldOptionalData,
            optionalData2 = dg1FieldOptionalData2,
            dateOfBirth6Digit = dg1FieldDateOfBirth6Digit,
            checkDigitDateOfBirth = dg1FieldCheckDigitDateOfBirth,
            sex = dg1FieldSex,
            dateOfExpiry = dg1FieldDateOfExpiry,
            checkDigitExpiryDate = dg1FieldCheckDigitExpiryDate,
            nationality = dg1FieldNationality,
            checkDigitComposite = dg1FieldCheckDigitComposite,
            nameOfDocumentHolder = dg1FieldNameOfDocumentHolder,
            checkDigitOptionalData = dg1FieldCheckDigitOptionalData
        )


        // Every DG2 field goes through getDg2Item, so each one is an Int or null.
        val dg2FieldNumberOfImages = getDg2Item(passportNfcData, NFCDatagroupDG2FieldName.NumberOfImages)
        val dg2FieldVersion = getDg2Item(passportNfcData, NFCDatagroupDG2FieldName.Version)
        val dg2FieldLengthOfRecord = getDg2Item(passportNfcData, NFCDatagroupDG2FieldName.LengthOfRecord)
        val dg2FieldNumberOfFacialImages = getDg2Item(passportNfcData, NFCDatagroupDG2FieldName.NumberOfFacialImages)
        val dg2FieldFacialRecordDataLength = getDg2Item(passportNfcData, NFCDatagroupDG2FieldName.FacialRecordDataLength)
        val dg2FieldNumberOfFeaturePoints = getDg2Item(passportNfcData, NFCDatagroupDG2FieldName.NumberOfFeaturePoints)
        val dg2FieldGender = getDg2Item(passportNfcData, NFCDatagroupDG2FieldName.Gender)
        val dg2FieldEyeColour = getDg2Item(passportNfcData, NFCDatagroupDG2FieldName.EyeColor)
        val dg2FieldHairColour = getDg2Item(passportNfcData, NFCDatagroupDG2FieldName.HairColor)
        val dg2FieldFeatureMask = getDg2Item(passportNfcData, NFCDatagroupDG2FieldName.FeatureMask)
        val dg2FieldExpression = getDg2Item(passportNfcData, NFCDatagroupDG2FieldName.Expression)
        val dg2FieldPoseAngle = getDg2Item(passportNfcData, NFCDatagroupDG2FieldName.PoseAngle)
        val dg2FieldPoseAngleUncertainty = getDg2Item(passportNfcData, NFCDatagroupDG2FieldName.PoseAngleUncertainty)
        val dg2FieldFaceImageType = getDg2Item(passportNfcData, NFCDatagroupDG2FieldName.FaceImageType)
        val dg2FieldImageDataType = getDg2Item(passportNfcData, NFCDatagroupDG2FieldName.ImageDataType)
        val dg2FieldImageWidth = getDg2Item(passportNfcData, NFCDatagroupDG2FieldName.ImageWidth)
        val dg2FieldImageHeight = getDg2Item(passportNfcData, NFCDatagroupDG2FieldName.ImageHeight)
        val dg2FieldImageColorspace = getDg2Item(passportNfcData, NFCDatagroupDG2FieldName.ImageColorspace)
        val dg2FieldSourceType = getDg2Item(passportNfcData, NFCDatagroupDG2FieldName.SourceType)
        val dg2FieldDeviceType = getDg2Item(passportNfcData, NFCDatagroupDG2FieldName.DeviceType)
        val dg2FieldQuality = getDg2Item(passportNfcData, NFCDatagroupDG2FieldName.Quality)


        val dg2ScanningResult = Dg2ScanningResult(
            numberOfImages = dg2FieldNumberOfImages,
            version = dg2FieldVersion,
            lengthOfRecord = dg2FieldLengthOfRecord,
            numberOfFacialImages = dg2FieldNumberOfFacialImages,
            facialRecordDataLength = dg2FieldFacialRecordDataLength,
            numberOfFeaturePoints = dg2FieldNumberOfFeaturePoints,
            gender = dg2FieldGender,
            eyeColor = dg2FieldEyeColour,
            hairColor = dg2FieldHairColour,
            featureMask = dg2FieldFeatureMask,
            expression = dg2FieldExpression,
            poseAngle = dg2FieldPoseAngle,
            poseAngleUncertainty = dg2FieldPoseAngleUncertainty,
            faceImageType = dg2FieldFaceImageType,
            imageDataType = dg2FieldImageDataType,
            imageWidth = dg2FieldImageWidth,
            imageHeight = dg2FieldImageHeight,
            imageColorSpace = dg2FieldImageColorspace,
            sourceType = dg2FieldSourceType,
            deviceType = dg2FieldDeviceType,
            quality = dg2FieldQuality
        )


        return NfcPassportScanningResult(
            dg1 = dg1ScanningResult,
            dg2 = dg2ScanningResult,
            dg2Image = uri
        )
    }

    private fun getDg1Item(passportNfcData: PassportNfcData, name: NFCDatagroupDG1FieldName): String? {
        // Returns the value of the first entry with this key. It is null when dg1Data is null or
        // when the key is absent.
        return passportNfcData.dg1Data?.find { it.key == name }?.value
    }

    private fun getDg2Item(passportNfcData: PassportNfcData, name: NFCDatagroupDG2FieldName): Int? {
        // "640" becomes 640, an empty or absent value becomes null, and non-numeric text makes
        // toInt throw.
        return passportNfcData.dg2Data?.find { it.key == name }?.value?.let { if (it.isNotEmpty()) it.toInt() else null }
    }

    private fun processNfcError(e: Throwable) {
        LoggerProvider.getLogger().logException(e)
        // LICENSE_ERROR is checked first and only navigates, leaving the step unchanged, which is
        // LOADING_DATA when a tag read fails. AUTHENTICATE_FAIL sets AUTH_ERROR. Anything else,
        // including other NfcPassportException types, sets ERROR.
        if (e is NfcPassportException && (e.type == PassportNfcLoadErrorType.LICENSE_ERROR)) {
            viewModelScope.launch { navigate(CommonNavigationEvent.InvalidLicense) }
        } else if (e is NfcPassportException && (e.type == PassportNfcLoadErrorType.AUTHENTICATE_FAIL)) {
            step.value = AUTH_ERROR
        } else {
            step.value = ERROR
        }
    }

    /**
     * Takes effect on the next passport data that processPassportNfcData receives.
     */
    fun setSavePhotoImageAllowed(savePhotoImageAllowed: Boolean) {
        this.savePhotoImageAllowed = savePhotoImageAllowed
    }
}
