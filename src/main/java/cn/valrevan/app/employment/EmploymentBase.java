/*
 * Declares the employment service contract: one abstract request method per backend action, each
 * taking an ActionRequest, plus two methods that build page addresses from ids. It extends
 * BaseService, and EmploymentApi implements every method here by posting the matching
 * EmploymentConstants action through NetRequests. None of the request methods return a value, so
 * whatever a call produces comes through NetRequests and the service passed to it.
 */
package cn.valrevan.app.employment;

import cn.valrevan.app.core.service.BaseService;
import cn.valrevan.app.net.request.ActionRequest;

/**
 * Abstract, so callers can hold an EmploymentBase while the instance itself comes from
 * EmploymentApi.getInstance.
 */
public abstract class EmploymentBase extends BaseService {

    /**
     * 获取培训招聘信息列表
     */
    public abstract void requestTrainList(ActionRequest request);

    /**
     * 获取培训招聘信息列表详情
     */
    public abstract void requestTrainDetail(ActionRequest request);

    /**
     * 获取求职简历列表
     */
    public abstract void requestResumeList(ActionRequest request);

    /**
     * 获取求职简历详情
     */
    public abstract void requestResumeDetail(ActionRequest request);

    /**
     * 删除简历
     */
    public abstract void requestDeleteResume(ActionRequest request);

    /**
     * 获取招聘筛选条件列表
     */
    public abstract void requestRecruitFilterList(ActionRequest request);

    /**
     * 获取失业档案信息
     */
    public abstract void requestUnemployedArchive(ActionRequest request);

    /**
     * 获取招聘岗位列表
     */
    public abstract void requestRecruitJob(ActionRequest request);

    /**
     * 获取招聘岗位信息
     */
    public abstract void requestRecruitJobInfo(ActionRequest request);

    /**
     * 获取招聘企业信息
     */
    public abstract void requestRecruitCompanyInfo(ActionRequest request);

    /**
     * 获取用户信息
     */
    public abstract void requestUserByCard(ActionRequest request);

    /**
     * 请求培训信息
     */
    public abstract void requestTrainInfo(ActionRequest request);

    /**
     * 请求业务信息
     */
    public abstract void requestBusiInfo(ActionRequest request);

    /**
     * 获取详情网页地址
     */
    public abstract String getDetailUrl(String id);

    /**
     * 获取分类网页地址
     */
    public abstract String getTypedUrl(String id,String typeId);

    /**
     *  更新简历
     */
    public abstract void requestUpdateResume(ActionRequest request);

    /**
     *  更新用户参数
     */
    public abstract void requestUpdateUserParams(ActionRequest request);


    /**
     * 请求字典
     */
    public abstract void requestDictionaryList(ActionRequest request);

    /**
     *  登陆
     */
    public abstract void requestLogin(ActionRequest request);

     /**
     * 已填写的教育背景
     */
    public abstract void requestMyEducational(ActionRequest request);

    /**
     * 已填写的证件数据
     */
    public abstract void requestMyCertificate(ActionRequest request);

    /**
     * 用户已填写的培训信息
     */
    public abstract void requestMyTrain(ActionRequest request);
    /**
     * 工作经历
     */
    public abstract void requestMyWorkExperience(ActionRequest request);

    /**
     * 通用的单个action请求
     */
    public abstract void requestAction(String actionName, ActionRequest request);

    /**
     * Takes the same arguments as requestAction, and EmploymentApi implements both identically, so
     * callers can use either one for actions that lack their own method.
     */
    public abstract void requestActionByName(String actionName, ActionRequest request);

    /**
     * Posts the sendSms action; EmploymentApi reads the reply only as the generic
     * BaseCodeMessageDTO.
     */
    public abstract void requestSendSms(ActionRequest request);

    /**
     * 查询Gzxx列表
     */
    public abstract void requestQueryGzxxList(ActionRequest request);
    
    /**
     * 发送简历
     */
    public abstract void requestSendResume(ActionRequest request);
    
    /**
     * 动态信息
     */
    public abstract void requestHsDynamic(ActionRequest request);
}
