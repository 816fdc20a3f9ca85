/*
 * Serves country records over HTTP under /country, handing each call straight to CCountryService
 * and returning the service's NvcResponse unchanged as the response body. Input arrives in one of
 * three ways: ids come from the path as UUIDs, create and update read a CCountryRequestDto from
 * the body, and search binds a CCountrySearchDto from query parameters. The controller holds no
 * state besides the injected service, so calls need no particular order.
 */
package com.pririren.core.rest;

import com.pririren.core.dto.request.CCountryRequestDto;
import com.pririren.core.dto.request.search.CCountrySearchDto;
import com.pririren.core.dto.response.CCountryResponseDto;
import com.pririren.core.response.NvcResponse;
import com.pririren.core.service.CCountryService;

import java.util.List;
import java.util.UUID;

import lombok.RequiredArgsConstructor;
import org.springframework.data.domain.Page;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/country")
@RequiredArgsConstructor
public class CCountryController {

    private final CCountryService cCountryService;

    @GetMapping("/{id}")
    public NvcResponse<CCountryResponseDto> getDtoById(@PathVariable UUID id) {
        // A path segment that is not a valid UUID fails conversion, so this call is never reached
        // for it.
        return cCountryService.getDtoById(id);
    }

    @GetMapping
    public NvcResponse<List<CCountryResponseDto>> getAll() {
        return cCountryService.getAll();
    }

    /**
     * The literal /page pattern outranks /{id}, so GET /country/page lands here rather than being
     * parsed as an id.
     */
    @GetMapping("/page")
    public NvcResponse<Page<CCountryResponseDto>> searchBy(CCountrySearchDto dto) {
        return cCountryService.searchBy(dto);
    }

    @PostMapping
    public NvcResponse<CCountryResponseDto> createBy(@RequestBody CCountryRequestDto dto) {
        return cCountryService.createBy(dto);
    }

    @PutMapping("/{id}")
    public NvcResponse<CCountryResponseDto> updateBy(@PathVariable UUID id, @RequestBody CCountryRequestDto dto) {
        return cCountryService.updateBy(id, dto);
    }

    @DeleteMapping("/{id}")
    public NvcResponse<Boolean> deleteBy(@PathVariable UUID id) {
        return cCountryService.deleteBy(id);
    }

}
