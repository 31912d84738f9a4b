/*
 * Implements the employment service as one shared object whose request methods each post a backend
 * action name from EmploymentConstants, with the caller's ActionRequest, through NetRequests.post.
 * Each call also passes this service and the DTO class the reply is read as, so the request
 * methods differ only in which action and reply type they pick. Callers get the object through
 * getInstance, which also fills the inherited apiClient from ApiClientFactory when it is null. The
 * two URL methods make no request and only append ids to the fixed page prefixes.
 */
package cn.valrevan.app.employment;

import com.valrevan.ebao123.common.dto.BaseCodeMessageDTO;
import com.valrevan.ebao123.std.employment.dto.CommEmployDTO;
import com.valrevan.ebao123.std.employment.dto.CompanyDTO;
import com.valrevan.ebao123.std.employment.dto.DictionaryDTO;
import com.valrevan.ebao123.std.employment.dto.EduBackListDTO;
import com.valrevan.ebao123.std.employment.dto.EmployLoginResultDTO;
import com.valrevan.ebao123.std.employment.dto.GzxxDTO;
import com.valrevan.ebao123.std.employment.dto.HSDynamicListDTO;
import com.valrevan.ebao123.std.employment.dto.HolderSituationListDTO;
import com.valrevan.ebao123.std.employment.dto.RecruitFilterListDTO;
import com.valrevan.ebao123.std.employment.dto.RecruitJobInfoDTO;
import com.valrevan.ebao123.std.employment.dto.RecruitJobListDTO;
import com.valrevan.ebao123.std.employment.dto.ResultDTO;
import com.valrevan.ebao123.std.employment.dto.ResumeDetailDTO;
import com.valrevan.ebao123.std.employment.dto.TrainDetailDTO;
import com.valrevan.ebao123.std.employment.dto.TrainListDTO;
import com.valrevan.ebao123.std.employment.dto.UnemployedArchiveDTO;
import com.valrevan.ebao123.std.employment.dto.UserByCardDTO;
import com.valrevan.ebao123.std.employment.dto.UserTrainListDTO;
import com.valrevan.ebao123.std.employment.dto.WorkExperienceListDTO;

import cn.valrevan.app.core.callback.ApiClientFactory;
import cn.valrevan.app.net.request.ActionRequest;
import cn.valrevan.app.network.NetRequests;

public class EmploymentApi extends EmploymentBase {

    /**
     * Created lazily by getInstance and then kept, so every later getInstance call returns this
     * same object.
     */
    private static EmploymentApi instance;

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private EmploymentApi() {
    }

    /**
     * The instance is created only on the first call, but apiClient is checked on every call. If
     * apiClient has been set to null since then, it is fetched again from ApiClientFactory before
     * the instance is returned.
     */
    public static EmploymentApi getInstance() {
        if (instance == null) {
            instance = new EmploymentApi();
        }
        if (instance.apiClient == null) {
            instance.apiClient = ApiClientFactory.getInstance();
        }
        return instance;
    }

    @Override
    public void requestTrainList(ActionRequest request) {
        // Posts getTrainList and reads the reply as TrainListDTO; requestTrainDetail follows the
        // same pattern with getTrainDetail and TrainDetailDTO.
        NetRequests.post(EmploymentConstants.TRAIN_LIST, request, this, TrainListDTO.class);
    }

    @Override
    public void requestTrainDetail(ActionRequest request) {
        NetRequests.post(EmploymentConstants.TRAIN_DETAIL, request, this, TrainDetailDTO.class);
    }

    @Override
    public void requestResumeList(ActionRequest request) {
        // The resume list reply is read as the general ResultDTO, not as a list-specific type like
        // the other list calls use.
        NetRequests.post(EmploymentConstants.RESUME_LIST, request, this, ResultDTO.class);
    }

    @Override
    public void requestResumeDetail(ActionRequest request) {
        NetRequests.post(EmploymentConstants.RESUME_DETAIL, request, this, ResumeDetailDTO.class);
    }

    @Override
    public void requestDeleteResume(ActionRequest request) {
        // The delete reply is parsed only as the generic BaseCodeMessageDTO.
        NetRequests.post(EmploymentConstants.DELETE_RESUME, request, this, BaseCodeMessageDTO.class);
    }

    @Override
    public void requestRecruitFilterList(ActionRequest request) {
        NetRequests.post(EmploymentConstants.RECRUIT_FILTER_LIST, request, this, RecruitFilterListDTO.class);
    }

    @Override
    public void requestUnemployedArchive(ActionRequest request) {
        NetRequests.post(EmploymentConstants.UNEMPLOYED_ARCHIVE, request, this, UnemployedArchiveDTO.class);
    }

    @Override
    public void requestRecruitJob(ActionRequest request) {
        NetRequests.post(EmploymentConstants.RECRUIT_JOB, request, this, RecruitJobListDTO.class);
    }

    @Override
    public void requestRecruitJobInfo(ActionRequest request) {
        NetRequests.post(EmploymentConstants.RECRUIT_JOB_INFO, request, this, RecruitJobInfoDTO.class);
    }

    @Override
    public void requestRecruitCompanyInfo(ActionRequest request) {
        NetRequests.post(EmploymentConstants.RECRUIT_COMPANY_INFO, request, this, CompanyDTO.class);
    }

    @Override
    public void requestUserByCard(ActionRequest request) {
        NetRequests.post(EmploymentConstants.USER_BY_CARD, request, this, UserByCardDTO.class);
    }

    @Override
    public void requestTrainInfo(ActionRequest request) {
        // getTrainInfo, getBusiInfo and updateResume all read their replies as CommEmployDTO, so
        // any change to that DTO affects all three calls.
        NetRequests.post(EmploymentConstants.TRAIN_INFO, request, this, CommEmployDTO.class);
    }

    @Override
    public void requestBusiInfo(ActionRequest request) {
        NetRequests.post(EmploymentConstants.BUSI_INFO, request, this, CommEmployDTO.class);
    }

    @Override
    public String getDetailUrl(String id) {
        // The prefix already ends with the id parameter, and id is appended as-is with no URL
        // encoding. For example, id "42" gives the prefix followed by 42, and a null id becomes
        // the text null.
        return EmploymentConstants.DETAIL_URL_PREFIX + id;
    }

    @Override
    public String getTypedUrl(String id, String typeId) {
        // The prefix ends with an ampersand, so only the two parameters are added here. For
        // example, id "5" and typeId "3" give the prefix followed by id=5&typeId=3. Neither value
        // is URL-encoded, and a null value becomes the text null.
        return EmploymentConstants.TYPED_URL_PREFIX + "id=" + id + "&typeId=" + typeId;
    }

    @Override
    public void requestUpdateResume(ActionRequest request) {
        NetRequests.post(EmploymentConstants.UPDATE_RESUME, request, this, CommEmployDTO.class);
    }

    @Override
    public void requestUpdateUserParams(ActionRequest request) {
        // Like the delete, send and generic action calls, this reply is read only as the generic
        // BaseCodeMessageDTO.
        NetRequests.post(EmploymentConstants.UPDATE_USER_PARAMS, request, this, BaseCodeMessageDTO.class);
    }

    @Override
    public void requestDictionaryList(ActionRequest request) {
        NetRequests.post(EmploymentConstants.DICTIONARY_LIST, request, this, DictionaryDTO.class);
    }

    @Override
    public void requestLogin(ActionRequest request) {
        NetRequests.post(EmploymentConstants.LOGIN, request, this, EmployLoginResultDTO.class);
    }

    @Override
    public void requestMyEducational(ActionRequest request) {
        // Each of the four getmy actions reads its reply as its own list DTO. Their matching
        // update actions have no method here and go through requestAction.
        NetRequests.post(EmploymentConstants.MY_EDUCATIONAL, request, this, EduBackListDTO.class);
    }

    @Override
    public void requestMyCertificate(ActionRequest request) {
        NetRequests.post(EmploymentConstants.MY_CERTIFICATE, request, this, HolderSituationListDTO.class);
    }

    @Override
    public void requestMyTrain(ActionRequest request) {
        NetRequests.post(EmploymentConstants.MY_TRAIN, request, this, UserTrainListDTO.class);
    }

    @Override
    public void requestMyWorkExperience(ActionRequest request) {
        NetRequests.post(EmploymentConstants.MY_WORK_EXPERIENCE, request, this, WorkExperienceListDTO.class);
    }

    @Override
    public void requestAction(String action, ActionRequest request) {
        // The action string is posted unchanged and the reply is always parsed as BaseCodeMessageDTO. Use
        // this for actions with no dedicated method, such as EmploymentConstants.DELETE_TRAIN or
        // UPDATE_EDUCATIONAL.
        NetRequests.post(action, request, this, BaseCodeMessageDTO.class);
    }

    @Override
    public void requestActionByName(String action, ActionRequest request) {
        // Posts exactly what requestAction posts: the same action string, unchanged, with a
        // BaseCodeMessageDTO reply.
        NetRequests.post(action, request, this, BaseCodeMessageDTO.class);
    }

    @Override
    public void requestSendSms(ActionRequest request) {
        NetRequests.post(EmploymentConstants.SEND_SMS, request, this, BaseCodeMessageDTO.class);
    }

    @Override
    public void requestQueryGzxxList(ActionRequest request) {
        // Posts queryGzxxList and reads the reply as GzxxDTO.
        NetRequests.post(EmploymentConstants.QUERY_GZXX_LIST, request, this, GzxxDTO.class);
    }
    
    @Override
    public void requestSendResume(ActionRequest request){
    	NetRequests.post(EmploymentConstants.SEND_RESUME, request, this, BaseCodeMessageDTO.class);
    }

    @Override
    public void requestHsDynamic(ActionRequest request){
    	// The method name differs from its action, which is getHSDynamic; the reply is read as
    	// HSDynamicListDTO.
    	NetRequests.post(EmploymentConstants.HS_DYNAMIC, request, this, HSDynamicListDTO.class);
    }
}
